// Stand-in for the R8 names of androidx.lifecycle.MutableLiveData: each short name hands on to the real class.
package androidx.lifecycle;

public class b0_2<T> extends MutableLiveData<T> {
    public T d() { return getValue(); }

    public void e(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }

    public void g(T value) { postValue(value); }

    public void h(T value) { setValue(value); }
}
