/*
 * Supplies creation extras to MainActivity's view-model lazy. A non-null producer passed in wins,
 * and without one the activity's default creation extras are used.
 */
package b1;

import at.elnera.serbianlatintocyrillic.MainActivity;

import kotlin.jvm.functions.Function0;

/** MainActivity's view-model lazy extras: the given producer's, else the activity's default creation extras. */
public final class ActivityExtrasProducer implements Function0<Object> {
    public final Function0<?> extrasProducer;
    public final MainActivity activity;

    public ActivityExtrasProducer(Function0<?> extrasProducer, int type, MainActivity activity) {
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // A null producer is the no-extras case, so the activity's defaults fill in.
        return extrasProducer != null ? extrasProducer.invoke() : activity.getDefaultViewModelCreationExtras();
    }
}
