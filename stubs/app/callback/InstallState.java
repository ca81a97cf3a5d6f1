// Stand-in for the state object the merged library callbacks of CompatHelper take (a parameter type; no member is used).
package app.callback;

public interface InstallState {
}
