// Stand-in for the single-method library callback (a cancel listener) that SettingsCallbacks implements.
package app.compat2;

public interface e_2 {
    void a();
}
