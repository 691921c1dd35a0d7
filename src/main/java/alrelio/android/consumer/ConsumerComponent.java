package alrelio.android.consumer;

/**
 * The screen graph: built on a screen's base.activity.ActivityComponent and its ActivityModule,
 * it fills that screen's injected fields.
 * @see DaggerConsumerComponent
 */
public interface ConsumerComponent extends ActivityComponent {
}
