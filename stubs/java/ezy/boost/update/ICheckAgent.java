// Stand-in for the update library's ICheckAgent (ezy.boost.update, czy1121/update); the library is
// not served by any registry here. Written from the app's callers: the checker hands the fetched
// update description back through it.
package ezy.boost.update;

public interface ICheckAgent {
    void setInfo(String info);
}
