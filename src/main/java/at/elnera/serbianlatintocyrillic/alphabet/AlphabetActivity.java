/*
 * Hosts the alphabet screen: after the superclass restores any saved state, it shows the
 * activity_alphabet layout.
 */
package at.elnera.serbianlatintocyrillic.alphabet;

import android.os.Bundle;

import at.elnera.serbianlatintocyrillic.R;

import compat.CompatActivity;

public final class AlphabetActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);
    }
}
