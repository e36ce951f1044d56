// Stand-in for the update library's IUpdateChecker (ezy.boost.update, czy1121/update); the library
// is not served by any registry here. Written from the app's callers.
package ezy.boost.update;

public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
