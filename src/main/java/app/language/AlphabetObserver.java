package app.language;

import androidx.lifecycle.Observer;

import at.elnera.serbianlatintocyrillic.alphabet.AlphabetFragment;

/** Shows a live value of the alphabet screen. By type: 0 the name, 1 the Cyrillic letters, 2 the Latin letters. */
public final class AlphabetObserver implements Observer {
    public final int type;
    public final AlphabetFragment fragment;

    public AlphabetObserver(AlphabetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                fragment.binding.alphabetName.setText((CharSequence) value);
                return;
            case 1:
                fragment.binding.alphabetC.setText((CharSequence) value);
                return;
            default:
                fragment.binding.alphabetL.setText((CharSequence) value);
        }
    }
}
