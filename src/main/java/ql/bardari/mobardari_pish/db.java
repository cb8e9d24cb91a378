/*
 * Holds the app's shared database handle and the name of its file, and prepares that database from
 * an encrypted 7z asset. _extract runs a resumable state machine. It sets the archive password,
 * records the file name in _fname, and copies the asset to an internal file "dbdb" unless one
 * already exists. It then extracts that file into the internal "splash" folder, yields with
 * Sleep(0), and opens the database from that folder through _sql. _process_globals must have
 * created _sql before _extract reaches its last step.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.flm.archiver7z.Archiver7z;

public class db {
    private static db mostCurrent = new db();
    /**
     * The database file name, set by _extract and read by _deldb.
     */
    public static String _fname = "";
    public static SQL _sql = null;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public codes _codes = null;
    public remote _remote = null;
    public starter _starter = null;
    public strings _strings = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _deldb(BA ba) throws Exception {
        // Deletes the file named by _fname in the internal directory; _fname stays empty until
        // _extract has run.
        File.Delete(File.getDirInternal(), _fname);
        return "";
    }

    public static void _extract(BA ba, String _filename, String _password) throws Exception {
        // The sub starts at state 0 and runs synchronously until its Sleep; parent is passed as
        // null.
        new ResumableSub_extract(null, ba, _filename, _password).resume(ba.processBA != null ? ba.processBA : ba, null);
    }

    public static class ResumableSub_extract extends BA.ResumableSub {
        Archiver7z _archiver;
        db parent;
        BA _ba;
        String _filename;
        String _password;

        public ResumableSub_extract(db parent, BA parentBa, String filename, String password) {
            this.parent = parent;
            this._ba = parentBa;
            this._filename = filename;
            this._password = password;
        }

        // Copies the encrypted archive out of the assets, extracts it and opens the database;
        // resumes after the Sleep once extraction has been started.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        this._archiver = new Archiver7z();
                        this._archiver.Decrypt7zWith(this._password);
                        db._fname = this._filename;
                        continue;
                    case 1:
                        this.state = 4;
                        // An existing "dbdb" is reused, so the asset is copied only when that file
                        // is missing.
                        if (!File.Exists(File.getDirInternal(), "dbdb")) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        File.Copy(File.getDirAssets(), this._filename, File.getDirInternal(), "dbdb");
                        continue;
                    case 4:
                        this.state = -1;
                        File.MakeDir(File.getDirInternal(), "splash");
                        this._archiver.ExtractFrom7z(this._ba.processBA == null ? this._ba : this._ba.processBA,
                                File.getDirInternal() + "/dbdb", File.getDirInternal() + "/splash", "archive");
                        // Sleep(0) schedules this method to resume at state 5 on a later
                        // message-loop turn, and only then is the database opened.
                        Common.Sleep(this._ba, this, 0);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = -1;
                        // Opens without creating, so the named file must exist in the splash
                        // folder after extraction.
                        db._sql.Initialize(File.getDirInternal() + "/splash", this._filename, false);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static String _process_globals() throws Exception {
        _fname = "";
        // Creates the SQL object without opening it; _extract (first run) or main._activity_create
        // (later runs) opens it.
        _sql = new SQL();
        return "";
    }
}
