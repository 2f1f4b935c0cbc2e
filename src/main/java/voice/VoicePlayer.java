package voice;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/** Reads a text aloud with Android's TextToSpeech; speed and tone 5 are the normal rate and pitch, volume 10 is full. */
public class VoicePlayer {

    public interface OnReadVoiceListener {
        void onReadFinished();
    }

    private final TextToSpeech tts;
    private final Bundle params = new Bundle();
    private String text = "";
    private OnReadVoiceListener listener;

    public VoicePlayer(Context context) {
        tts = new TextToSpeech(context, null);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finished();
            }

            @Override
            public void onError(String utteranceId) {
                finished();
            }
        });
    }

    private void finished() {
        if (listener != null) {
            listener.onReadFinished();
        }
    }

    public void setSpeed(int speed) {
        tts.setSpeechRate(speed / 5f);
    }

    public void setTone(int tone) {
        tts.setPitch(tone / 5f);
    }

    public void setVolume(int volume) {
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume / 10f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnReadVoiceListener(OnReadVoiceListener listener) {
        this.listener = listener;
    }

    public void startReading() {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, text);
    }

    public void shutdown() {
        tts.shutdown();
    }
}
