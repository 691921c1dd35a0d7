package alrelio.android.consumer.data.models;

public class ConsumerProduct {
}
