// Stand-in for appcompat's AppCompatDelegate (R8 name r_2): m = setDefaultNightMode; CompatActivity applies the
// mode to the configuration of every activity created afterwards.
package d;

public final class r_2 {
    /** -1 follow system, 1 no, 2 yes, 3 auto battery (the last leaves the system's night bits). */
    public static int nightMode = -1;

    public static void m(int mode) {
        nightMode = mode;
    }
}
