package b1;

import at.elnera.serbianlatintocyrillic.MainActivity;

import kotlin.jvm.functions.Function0;

/** MainActivity's view-model lazy producers: type 0 the default factory, type 1 the view-model store. */
public final class ActivityViewModelProducer implements Function0<Object> {
    public final MainActivity activity;
    public final int type;

    public ActivityViewModelProducer(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Object invoke() {
        return type == 0 ? activity.getDefaultViewModelProviderFactory() : activity.getViewModelStore();
    }
}
