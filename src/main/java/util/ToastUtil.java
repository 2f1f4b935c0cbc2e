package util; public class ToastUtil extends message.MessageHelper {}
