// Stand-in for the update library's UpdateInfo (ezy.boost.update, czy1121/update); the library is
// not served by any registry here. Written from the app's callers: the fields the parser fills.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isSilent;
    public boolean isForce;
    public boolean isAutoInstall;
    public boolean isIgnorable;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;
    public String md5;
    public long size;
}
