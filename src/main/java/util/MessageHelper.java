package util; public class MessageHelper extends message.MessageHelper {}
