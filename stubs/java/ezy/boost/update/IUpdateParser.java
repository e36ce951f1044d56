// Stand-in for the update library's IUpdateParser (ezy.boost.update, czy1121/update); the library
// is not served by any registry here. Written from the app's callers.
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
