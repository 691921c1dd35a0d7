/*
 * Routes events by name through one PublishSubject per name, with each subscriber's action run on
 * the Android main thread. Subscriptions are grouped per owner object in a CompositeDisposable so
 * that dispose(owner) ends them together. Keyed subscriptions are also indexed by the name joined
 * with owner.toString(), which lets one of them be disposed alone. The three maps are static,
 * shared by all callers and unsynchronized, and several public methods only forward to others.
 */
package alrelio.android.consumer.util;

import java.util.HashMap;
import java.util.Map;

public final class RxEventBus {

  /**
   * A subject is created on first use by either emit or subscribe and is never removed; an emit
   * with no subscriber yet is lost, because a PublishSubject does not replay.
   */
  private static final Map<String, io.reactivex.subjects.PublishSubject<Object>> subjectsByName = new HashMap<>();
  /**
   * Owners are matched by equals and hashCode.
   */
  private static final Map<Object, io.reactivex.disposables.CompositeDisposable> disposablesByOwner = new HashMap<>();
  /**
   * A second keyed subscription with the same name and owner string replaces this entry, while the
   * earlier one stays in the owner's composite.
   */
  private static final Map<String, io.reactivex.disposables.Disposable> disposablesByKey = new HashMap<>();

  private static io.reactivex.subjects.PublishSubject<Object> getSubject(String string) {
    io.reactivex.subjects.PublishSubject<Object> subject = subjectsByName.get(string);

    if (subject == null) {
      subject = io.reactivex.subjects.PublishSubject.create();
      subjectsByName.put(string, subject);
    }

    return subject;
  }

  private static io.reactivex.disposables.CompositeDisposable getDisposables(Object object) {
    io.reactivex.disposables.CompositeDisposable disposables = disposablesByOwner.get(object);

    if (disposables == null) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
      disposablesByOwner.put(object, disposables);
    }

    return disposables;
  }

  public static void subscribe(String string,
                               Object object,
                               io.reactivex.functions.Consumer<Object> action) {
    io.reactivex.disposables.Disposable disposable = getSubject(string)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).forEach(action);

    getDisposables(object).add(disposable);
  }

  public static void subscribeKeyed(String string,
                                    Object object,
                                    io.reactivex.functions.Consumer<Object> action) {
    io.reactivex.disposables.Disposable disposable = getSubject(string)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).forEach(action);

    disposablesByKey.put(keyOf(string, object), disposable);
    getDisposables(object).add(disposable);
  }

  public static void dispose(Object object) {
    io.reactivex.disposables.CompositeDisposable disposables = disposablesByOwner.remove(object);

    if (disposables != null) {
      // The entry is removed first, so a later subscribe with the same owner gets a fresh
      // composite.
      disposables.dispose();
    }
  }

  public static void disposeKeyed(String string,
                                  Object object) {
    // Only disposes and removes nothing from either map; a later dispose(owner) disposing it again
    // has no further effect.
    io.reactivex.disposables.Disposable disposable = disposablesByKey.get(keyOf(string, object));
    com.orhanobut.logger.Logger.d((Object) ("disposable for string " + keyOf(string, object) + " is " + disposable));
    if (disposable != null) {
      disposable.dispose();
    }
  }

  public static void emit(String string, Object object) {
    getSubject(string).onNext(object);
  }

  /**
   * Same as subscribeKeyed, so that unsubscribe can drop this one subscription.
   */
  public static void observe(String string,
                             Object object,
                             io.reactivex.functions.Consumer<Object> action) {
    subscribeKeyed(string, object, action);
  }

  /**
   * Same as disposeKeyed.
   */
  public static void unsubscribe(String string, Object object) {
    disposeKeyed(string, object);
  }

  /**
   * Same as disposeKeyed.
   */
  public static void dispose(String string, Object object) {
    disposeKeyed(string, object);
  }

  /**
   * Same as dispose(owner).
   */
  public static void unsubscribeAll(Object object) {
    dispose(object);
  }

  /**
   * Same as emit.
   */
  public static void post(String string, Object object) {
    emit(string, object);
  }

  private static String keyOf(String string,
                              Object object) {
    // Example: name "login" and an owner whose toString is "Main@1a2b" give "loginMain@1a2b"; a
    // null owner throws NullPointerException.
    return string + object.toString();
  }
}
