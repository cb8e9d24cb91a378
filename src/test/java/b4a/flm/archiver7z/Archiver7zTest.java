/*
 * Runs the 7z archiver on real files in a temporary folder under Robolectric, with a caller object
 * whose subs record each raised event as a string. The tests compress two files at two presets,
 * then read the archive back by count, size, listing and extraction. They extract an archive that
 * has no folder entries, and check that a bad preset and a wrong password end as errors. They also
 * cancel an extraction from its own progress event. Events go to the caller's subs named after the
 * prefix passed in, here "arc".
 */
package b4a.flm.archiver7z;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Archiver7zTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The caller's module: its subs record the events, and one may cancel the task. */
    public static class Caller {
        /**
         * Synchronized, so appends made from another thread are not lost.
         */
        final java.util.List<String> events = Collections.synchronizedList(new ArrayList<>());
        Archiver7z cancelOnProgress;

        /**
         * Records "op:name"; in the expected strings, compressing gives 1 for each entry, and
         * extracting gives 0 for a folder and 2 for a file.
         */
        public void _arc_7zprogression(byte op, Archiver7z.SevenZInfo info) {
            events.add(op + ":" + info.getFileName());
            // When set, the first progression event cancels every running task of that archiver.
            if (cancelOnProgress != null)
                cancelOnProgress.CancelAll7zTasks();
        }

        /**
         * Records the result code: 0 goes with RESULT_SUCCESS and 1 with RESULT_ERROR in the
         * asserts below.
         */
        public void _arc_7zresult(byte code, String error) {
            events.add("result " + code);
        }
    }

    Caller caller = new Caller();
    BA ba;
    Archiver7z arc = new Archiver7z();
    byte[] big = new byte[20000];

    @Before
    public void setUp() {
        // The caller object is the BA's event target, so "arc" events reach its _arc_ subs.
        ba = new BA(RuntimeEnvironment.getApplication(), null, caller, "caller");
        // A repeating pattern, so the 20000 bytes are not all one value; byte 9 is 279 % 251 = 28.
        for (int i = 0; i < big.length; i++)
            big[i] = (byte) (i * 31 % 251);
    }

    File archive(int preset) throws Exception {
        // TemporaryFolder.newFile throws if the file already exists, so each call needs a fresh
        // folder.
        File a = tmp.newFile("a.txt"), b = tmp.newFile("b.bin");
        Files.write(a.toPath(), "hello".getBytes());
        Files.write(b.toPath(), big);
        Map entries = new Map();
        entries.Initialize();
        entries.Put("a.txt", a.getPath());
        // The entry name, not the file's own path, sets where the file sits in the archive.
        entries.Put("sub/b.bin", b.getPath());
        File out = new File(tmp.getRoot(), "x" + preset + ".7z");
        arc.CompressTo7z(ba, entries, out.getPath(), preset, "arc");
        return out;
    }

    @Test
    public void compressListAndExtractAgain() throws Exception {
        for (int preset : new int[] {0, 5}) {
            // Recreating the folder lets archive() make a.txt and b.bin again for the second
            // preset.
            tmp.delete();
            tmp.create();
            caller.events.clear();
            String path = archive(preset).getPath();
            assertEquals(Archiver7z.RESULT_SUCCESS, arc.getResultCode());
            // The folder entry sub is recorded after the two files, although the listing below
            // puts it first.
            assertEquals("[1:a.txt, 1:sub/b.bin, 1:sub, result 0]", caller.events.toString());

            assertEquals(3, arc.Count7zEntries(path, false));
            // With true the folder is left out of the count: 3 entries, 2 files.
            assertEquals(2, arc.Count7zEntries(path, true));
            // 5 bytes of "hello" plus the 20000 of big: 20005.
            assertEquals(5 + big.length, arc.TotalUncompressedSize(path));
            List list = arc.List7zEntries(path);
            assertEquals(3, list.getSize());
            Archiver7z.SevenZInfo dir = (Archiver7z.SevenZInfo) list.Get(0);
            assertTrue(dir.getIsDirectory());
            assertEquals("sub", dir.getFileName());
            assertEquals(5, ((Archiver7z.SevenZInfo) list.Get(1)).getUncompressedSize());

            caller.events.clear();
            File dest = new File(tmp.getRoot(), "out");
            arc.ExtractFrom7z(ba, path, dest.getPath(), "arc");
            assertEquals(Archiver7z.RESULT_SUCCESS, arc.getResultCode());
            // Extraction reports the folder first, then each file.
            assertEquals("[0:sub, 2:a.txt, 2:sub/b.bin, result 0]", caller.events.toString());
            assertEquals("hello", new String(Files.readAllBytes(new File(dest, "a.txt").toPath())));
            assertArrayEquals(big, Files.readAllBytes(new File(dest, "sub/b.bin").toPath()));
        }
    }

    @Test
    public void filesInFoldersWithNoEntryOfTheirOwnAndABadPreset() throws Exception {
        File bare = new File(tmp.getRoot(), "bare.7z");
        // Written straight with Commons Compress, so the archive holds only the file entry, with
        // no entries for top or top/sub; the empty file f only supplies the entry's metadata.
        try (SevenZOutputFile out = new SevenZOutputFile(bare)) {
            out.putArchiveEntry(out.createArchiveEntry(tmp.newFile("f"), "top/sub/f.txt"));
            out.write("deep".getBytes());
            out.closeArchiveEntry();
        }
        File dest = new File(tmp.getRoot(), "out");
        arc.ExtractFrom7z(ba, bare.getPath(), dest.getPath(), "arc");
        assertEquals(Archiver7z.RESULT_SUCCESS, arc.getResultCode());
        // The parent folders with no entry of their own are created on extraction.
        assertEquals("deep", new String(Files.readAllBytes(new File(dest, "top/sub/f.txt").toPath())));

        // a preset out of range ends as an error, raised to the caller
        caller.events.clear();
        // Only the result event is raised; an empty Map is enough for the preset to be rejected.
        arc.CompressTo7z(ba, new Map(), new File(tmp.getRoot(), "p.7z").getPath(), 7, "arc");
        assertEquals(Archiver7z.RESULT_ERROR, arc.getResultCode());
        assertEquals("[result 1]", caller.events.toString());
    }

    @Test
    public void passwordsAndCancel() throws Exception {
        File secret = new File(tmp.getRoot(), "secret.7z");
        // Encrypted with the password PASS, which Decrypt7zWith has to supply.
        try (SevenZOutputFile out = new SevenZOutputFile(secret, "PASS".toCharArray())) {
            out.putArchiveEntry(out.createArchiveEntry(tmp.newFile("db"), "db"));
            out.write(big);
            out.closeArchiveEntry();
        }
        File dest = new File(tmp.getRoot(), "splash");

        // a wrong password: an error, raised to the caller; the right one extracts
        arc.Decrypt7zWith("wrong");
        // The progression event for db is still raised before the wrong password ends this
        // extraction.
        arc.ExtractFrom7z(ba, secret.getPath(), dest.getPath(), "arc");
        assertEquals(Archiver7z.RESULT_ERROR, arc.getResultCode());
        // The password is set again before each operation that reads the archive.
        arc.Decrypt7zWith("PASS");
        assertEquals(big.length, arc.TotalUncompressedSize(secret.getPath()));
        arc.Decrypt7zWith("PASS");
        arc.ExtractFrom7z(ba, secret.getPath(), dest.getPath(), "arc");
        assertEquals(Archiver7z.RESULT_SUCCESS, arc.getResultCode());
        assertArrayEquals(big, Files.readAllBytes(new File(dest, "db").toPath()));
        // The events of both extractions, the failed one first.
        assertEquals("[2:db, result 1, 2:db, result 0]", caller.events.toString());

        // cancelled from the first progression event: no file is left; then a caller without subs
        new File(dest, "db").delete();
        caller.cancelOnProgress = arc;
        arc.Decrypt7zWith("PASS");
        arc.ExtractFrom7z(ba, secret.getPath(), dest.getPath(), "arc");
        assertEquals(Archiver7z.RESULT_CANCELLED, arc.getResultCode());
        assertFalse(new File(dest, "db").exists());
        arc.ExtractFrom7z(ba, secret.getPath(), dest.getPath(), "other");
        assertEquals(Archiver7z.RESULT_ERROR, arc.getResultCode());
    }
}
