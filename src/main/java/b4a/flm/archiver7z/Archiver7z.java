package b4a.flm.archiver7z;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.tukaani.xz.LZMA2Options;

/**
 * Class for handling 7-Zip archive files.
 * <p>
 * It can: <br>
 * * List all entries from an existing <b>7z</b> archive file and get entry
 * information from each entry's {@link b4a.flm.archiver7z.Archiver7z.SevenZInfo SevenZInfo} object<br>
 * * Count the existing entries in a <b>7z</b> archive file<br>
 * * Compute the total uncompressed size of all files in a <b>7z</b> archive<br>
 * * Create a <b>7z</b> archive using LZMA2 compression<br>
 * * Extract files and folders from an existing <b>7z</b> archive file<br>
 * <p>
 * Operations using this class can be asynchronous. See the {@link #setExecutionMode(byte) ExecutionMode} property.
 */

@BA.Author("A. Developer/Example Labs, The Apache Software Foundation")
@BA.Version(1.0f)
@BA.ShortName("Archiver7z")

public class Archiver7z {

    // ******************************************
    // INTERNAL CONSTANTS AND VARIABLES
    // ******************************************

    /**
     * Constant specifying execution mode asynchronous.
     *
     * @see #setExecutionMode(byte) ExecutionMode property.
     */
    public static final byte EXECMODE_ASYNCHRONOUS = 1;

    /**
     * Constant specifying execution mode synchronous.
     *
     * @see #setExecutionMode(byte) ExecutionMode property.
     */
    public static final byte EXECMODE_SYNCHRONOUS = 0;

    /**
     * Operation code passed to the progression event when an entry is added to an archive.
     */
    public static final byte OPERATION_COMPRESS = 1;

    /**
     * Operation code passed to the progression event when a file is extracted.
     */
    public static final byte OPERATION_EXTRACT = 2;

    /**
     * Operation code passed to the progression event when a directory is created.
     */
    public static final byte OPERATION_MKDIR = 0;

    /**
     * Constant indicating an operation has been cancelled, for result code.
     *
     * @see #getResultCode() ResultCode property.
     */
    public static final byte RESULT_CANCELLED = 2;

    /**
     * Constant indicating an operation has encountered an error, for result code.
     *
     * @see #getResultCode() ResultCode property.
     */
    public static final byte RESULT_ERROR = 1;

    /**
     * Constant indicating an operation has ended successfully, for result code.
     *
     * @see #getResultCode() ResultCode property.
     */
    public static final byte RESULT_SUCCESS = 0;
    
    /**
     * Constant indicating an operation is still working, for result code.
     * 
     * @see #getResultCode() ResultCode property.
     */
    public static final byte RESULT_WORKING = -1;

    /** Private object holding the internal state of the current task. */
    private final TaskState state;

    /** The current execution mode where the compression process is asynchronous or synchronous. */
    private byte executionMode = EXECMODE_SYNCHRONOUS;
    
    /** The password key byte converted from a String using the UTF-16LE charset. */
    private byte[] passwordBytes = null;

    // ******************************************
    // CONSTRUCTORS
    // ******************************************

    public Archiver7z() {
        state = new TaskState();
    }



    // ******************************************
    // CORE METHODS MAPPED TO B4A THREADS
    // ******************************************

    /**
     * Prepares a password to decrypt encrypted 7z files with. The password is kept
     * by the instance until the next operation.
     * <p>
     * <b>Note: <i>After invoking any method using the password, the password is cleared.</i></b>
     *
     * @param Password The encryption plain password string for the archive file.
     *
     * @see #List7zEntries(String) List7zEntries
     * @see #Count7zEntries(String, boolean) Count7zEntries
     * @see #TotalUncompressedSize(String) TotalUncompressedSize
     * @see #ExtractFrom7z(BA, String, String, String) ExtractFrom7z
     */
    public void Decrypt7zWith(String Password) throws UnsupportedEncodingException {
        // UTF-16LE is the byte form the 7z format uses for passwords, so these bytes are passed to
        // SevenZFile as they are.
        passwordBytes = Password.getBytes("UTF-16LE");
    }

    /**
     * Lists the entries from a 7z archive file and stores each found entry in a list.
     *
     * @param ArchivePath The path to the 7z file.
     *
     * @see #Decrypt7zWith(String) Decrypt7zWith
     *
     * @return A list of all entries in the archive, each stored as an instance of the {@link b4a.flm.archiver7z.Archiver7z.SevenZInfo SevenZInfo} class.
     */
    public List List7zEntries(String ArchivePath) throws IOException {

        // On error or cancel the list holds only the entries read before the stop (possibly none).
        // Check ResultCode to tell this apart from a complete list.
        List ret = new List();

        // Initialize task state
        state.reset();

        // Initialize the result list
        ret.Initialize();

        SevenZFile file = null;
        try {
            
            // Open the archive from the archive path argument
            if (passwordBytes != null && passwordBytes.length != 0) {
                file = new SevenZFile(new File(ArchivePath), passwordBytes);
            } else {
                file = new SevenZFile(new File(ArchivePath));
            }

            // Cancellation is checked only after an entry has been fetched, so the end of the
            // archive wins over a late cancel.
            for(;;) {

                // Polls for the next entry, and gets out of loop when no more entries are available
                SevenZArchiveEntry entry = file.getNextEntry();

                if (entry == null) {
                    state.resultCode = Archiver7z.RESULT_SUCCESS;
                    break;
                } // end if
                
                // Exits operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    state.resultCode = Archiver7z.RESULT_CANCELLED;
                    break;
                } // end if

                // Puts the found directories at the beginning of the list
                if (entry.isDirectory()) {
                    // Directories are inserted at index 0, so they appear in reverse archive order
                    // ahead of all files.
                    ret.InsertAt(0, new SevenZInfo(entry));
                } // end if
                else if (!entry.isAntiItem()) {
                    // Add all non-directory entries
                    ret.Add(new SevenZInfo(entry));
                } // end else if
            } // end for
        } // end try

        // Records any I/O error
        catch (IOException ioe) {
            state.resultCode = Archiver7z.RESULT_ERROR;
            state.errorMessage = ioe.toString();
            BA.printException(ioe, true);
        } // end catch

        finally {

            // Reset the password
            passwordBytes = null;

            if (file != null) {
                file.close();
            } // end if
        } // end finally

        return ret;
    }

    /**
     * Counts the entries from a 7z archive file and returns the total count
     * for this archive only. Directories are counted by default, although this
     * can be adjusted thanks to the <b>OnlyFiles</b> parameter.
     *
     * @param ArchivePath The path to the 7z file.
     * @param OnlyFiles Selects if the <i>found directories should not be
     * counted</i>, thus returning the total number of files for the specified
     * <b>ArchivePath</b>.
     * @return The total number of entries within this archive, or 0 if the operation was cancelled or failed.
     */
    public int Count7zEntries(String ArchivePath, boolean OnlyFiles) throws IOException {

        // Initialize task state
        state.reset();

        int count = 0;
        SevenZFile file = null;
        try {
        
            // Opens the archive from the archive path argument
            if (passwordBytes != null && passwordBytes.length != 0) {
                file = new SevenZFile(new File(ArchivePath), passwordBytes);
            } else {
                file = new SevenZFile(new File(ArchivePath));
            } // end else
            
            for(;;) {

                // Polls for the next entry, and gets out of loop when no more entries are available
                SevenZArchiveEntry entry = file.getNextEntry();

                if (entry == null) {
                    state.resultCode = Archiver7z.RESULT_SUCCESS;
                    break;
                } // end if

                // Exits operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    state.resultCode = Archiver7z.RESULT_CANCELLED;
                    // On cancel the partial count is discarded, so 0 means cancelled, failed or
                    // empty. Use ResultCode to tell them apart.
                    count = 0;
                    break;
                } // end if

                if (entry.isDirectory()) {
                    // Count directories depending on the OnlyFiles option evaluation
                    if (!OnlyFiles)
                        count++;
                } // end if
                else if (!entry.isAntiItem()) {
                    // Count regular files
                    count++;
                } // end else if
            }
        } // end try

        // Records any I/O error
        catch (IOException ioe) {
            state.resultCode = Archiver7z.RESULT_ERROR;
            state.errorMessage = ioe.toString();
            BA.printException(ioe, true);
            count = 0;
        } // end catch

        finally {

            // Reset the password
            passwordBytes = null;

            if (file != null) {
                file.close();
            } // end if
        } // end finally


        return count;
    }

    /**
     * Returns the sum of all uncompressed archived files sizes, in bytes.
     * <p>
     * Encrypted archives can be read after a call to
     * {@link #Decrypt7zWith(String) Decrypt7zWith}.
     *
     * @param ArchivePath The archive path as String.
     *
     * @see #Decrypt7zWith(String) Decrypt7zWith
     *
     * @return The size of all uncompressed files in the archive located at the specified ArchivePath,
     * or 0 if the operation was cancelled or failed.
     */
    public long TotalUncompressedSize(String ArchivePath) throws IOException {

        // Initialize task state
        state.reset();

        long total = 0;
        SevenZFile file = null;
        try {
        
            // Opens the archive from the archive path argument
            if (passwordBytes != null && passwordBytes.length != 0) {
                file = new SevenZFile(new File(ArchivePath), passwordBytes);
            } else {
                file = new SevenZFile(new File(ArchivePath));
            } // end else
            
            for(;;) {

                // Polls for the next entry, and gets out of loop when no more entries are available
                SevenZArchiveEntry entry = file.getNextEntry();

                if (entry == null) {
                    state.resultCode = Archiver7z.RESULT_SUCCESS;
                    break;
                } // end if

                // Exits operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    state.resultCode = Archiver7z.RESULT_CANCELLED;
                    total = 0;
                    break;
                }

                // Adds the uncompressed size for this entry
                if (entry.hasStream()) {
                    total += entry.getSize();
                }
            }
            
        } // end try

        // Records any I/O error
        catch (IOException ioe) {
            state.resultCode = Archiver7z.RESULT_ERROR;
            state.errorMessage = ioe.toString();
            BA.printException(ioe, true);
            total = 0;
        } // end catch

        finally {

            // Reset the password
            passwordBytes = null;

            if (file != null) {
                file.close();
            } // end if
            
        } // end finally

        return total;
    }

    /**
     * Gets the current execution mode for this class instance.
     *
     * @see #setExecutionMode(byte) set ExecutionMode
     *
     * @return The code byte for the current execution mode.
     */
    public byte getExecutionMode() {
        return executionMode;
    }

    /**
     * Sets the current execution mode to either asynchronous or synchronous. By default,
     * operations are executed synchronously (mode <b>0</b>), which means the {@link #ExtractFrom7z(BA, String, String, String) ExtractFrom7z}
     * and {@link #CompressTo7z(BA, Map, String, int, String) CompressTo7z} methods wait for the completion
     * of the process before passing the main thread to the next instruction in the current subroutine.
     * <p>
     * By setting <b>ExecutionMode</b> to <b>1</b>, these methods return without waiting for the task,
     * which runs in a separate thread.
     *
     * @param ExecutionMode The code byte specifying the mode, <b>0</b> for synchronous (default) and <b>1</b> for asynchronous.
     */
    public void setExecutionMode(byte ExecutionMode) {
        executionMode = ExecutionMode;
    }

    /**
     * Gets the result code for the last executed operation by the class instance. Result codes
     * can be either:
     * <ul style="padding-left: 7px; padding-top: 3px">
     * <li><b>Archiver7z.RESULT_WORKING</b> (<b>-1</b>) while the operation is running.
     * <li><b>Archiver7z.RESULT_SUCCESS</b> (<b>0</b>) when all files have been written successfully.
     * <li><b>Archiver7z.RESULT_ERROR</b> (<b>1</b>) when an error has occurred (e.g. a bad password).
     * <li><b>Archiver7z.RESULT_CANCELLED</b> (<b>2</b>) when the operation has been interrupted by the
     * {@link #CancelAll7zTasks() CancelAll7zTasks} method.
     * </ul>
     *
     * @return The code byte for the last operation.
     */
    public byte getResultCode() {
        return state.resultCode;
    }

    /**
     * Extracts files and folders from a 7z archive file.
     * <p>
     * <b>Note: <i>The destination folder and the subfolders stored in the archive
     * are created if necessary.</i></b>
     * <p>
     * The {@link #Decrypt7zWith(String) Decrypt7zWith} method is used to extract encrypted 7z archive files.
     *
     * @param ba The <i>Me</i> object containing your <b>B4A</b> events.
     * @param ArchivePath The path to the archive file.
     * @param DestPath The destination (directory) path for files to be extracted.
     * @param EventPrefix The event name prefix of the <b>7zresult</b> and <b>7zprogression</b> events.
     *
     * @see #Decrypt7zWith(String) Decrypt7zWith
     */
    public void ExtractFrom7z(final BA ba, final String ArchivePath, final String DestPath, final String EventPrefix)  {

        // Initialize task state
        state.reset();

        final Runnable task = new Runnable() {
            @Override
            public final void run() {
                try {
                    // Only IOException is caught here. An unchecked exception leaves resultCode at
                    // RESULT_WORKING and no result event is raised.
                    state.resultCode = extractEntries(ba, ArchivePath, DestPath, EventPrefix);
                } // end try
                catch (IOException ioe) {
                    state.resultCode = Archiver7z.RESULT_ERROR;
                    state.errorMessage = ioe.toString();
                    BA.printException(ioe, true);
                } // end catch

                // Reset the password
                passwordBytes = null;

                // Calls the "7zresult" event with two args
                if (EventPrefix.length() > 0) {
                    ba.raiseEvent2(this, false,  EventPrefix.toLowerCase(BA.cul) + "_7zresult", false,
                            state.resultCode, state.errorMessage);
                } // end if
            } // end run
        }; // end Runnable job

        // Run the task
        final int TaskID = (int) System.currentTimeMillis();
        BA.submitRunnable(task, this, TaskID);

        // Run mode : synchronous
        if (executionMode == EXECMODE_SYNCHRONOUS) {
            while (BA.isTaskRunning(this, TaskID)) {
                Common.DoEvents();
            } // end while
        } // end if
    }
    
    /**
     * Extracts files and folders from a 7z archive file.
     * 
     * @param ba A B4A object reference containing a <b>7zprogression</b> event.
     * @param archivePath The path to the archive file.
     * @param destPath The destination (directory) path for files to be extracted.
     * @param eventPrefix The event name prefix to call on extraction
     *                   (i.e. this event name <b>MUST</b> be <code>eventPrefix_7zprogression</code> in
     *                   B4A).
     * 
     * @return The result code once the process ends (0 success, 2 cancelled).
     * 
     * @throws IOException Any exception thrown during the process.
     */
    private final byte extractEntries(BA ba, String archivePath, String destPath, String eventPrefix) throws IOException {
        
        SevenZFile file;
        
        // Creates the destination directory if it does not exist
        File dir = new File(destPath);
        // The return value of mkdirs is ignored. If the directory cannot be created, the failure
        // surfaces later as an IOException when the first file is opened.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Append a slash at the end of the path string
        if (!destPath.endsWith("/")) {
            destPath = destPath + "/";
        } // end if

        // Name of the progression event raised for each entry, or null when no prefix is given.
        String eventName = null;
        if (eventPrefix.length() > 0) {
            eventName = eventPrefix.toLowerCase(BA.cul) + "_7zprogression";
        } // end if
        
        // Exit the operation if CancelAll7zTasks() has been invoked
        if (state.cancelled) {
            return RESULT_CANCELLED;
        }

        // Open the archive from the archive path argument, to extract files from it
        if (passwordBytes != null && passwordBytes.length != 0) {
            file = new SevenZFile(new File(archivePath), passwordBytes);
        } else {
            file = new SevenZFile(new File(archivePath));
        } // end else

        try {
            
            // Create directories while looping through entries
            for(;;) {

                // Polls for the next entry, and gets out of loop when no more entries are available
                SevenZArchiveEntry entry = file.getNextEntry();

                // A null entry shows that there are no more incoming entries
                if (entry == null) {
                    break;
                } // end if
                
                // Exit the operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    return RESULT_CANCELLED;
                }

                if (entry.isDirectory()) {
                    // Directory names are checked with the same containment rule as files, so a
                    // directory entry cannot create folders outside destPath either.
                    File entryDir = entryDestination(destPath, entry.getName());
                    // The event is raised only for directories that are actually created, not for
                    // ones that already exist.
                    if (!entryDir.exists()) {
                        // Calls progression event for each found directory
                        if (eventName != null) {
                            ba.raiseEvent2(this, false, eventName, false, Archiver7z.OPERATION_MKDIR, new SevenZInfo(entry));
                        }

                        // Recursively make the file hierarchy
                        entryDir.mkdirs();
                    } // end if
                } // end if
            } // end for
            
            // We'll loop through entries a second time to handle files
            file.close();
            file = passwordBytes != null && passwordBytes.length != 0 ? new SevenZFile(new File(archivePath), passwordBytes) : new SevenZFile(new File(archivePath));
            
            // Create a buffer for extraction
            final int buffersize = 8192;
            byte[] buffer = new byte[buffersize];
            
            for(;;) {

                // Polls for the next entry, and gets out of loop when no more entries are available
                SevenZArchiveEntry entry = file.getNextEntry();
                
                // A null entry shows that there are no more incoming entries
                if (entry == null) {
                    break;
                } // end if
                
                // Exit the operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    return RESULT_CANCELLED;
                }
                
                if (!entry.isDirectory() && !entry.isAntiItem()) {

                    // Calls progression event for each extracted entry
                    if (eventName != null) {
                        ba.raiseEvent2(this, false, eventName, false, Archiver7z.OPERATION_EXTRACT, new SevenZInfo(entry));
                    }

                    // Create a file output stream from the archive entry name
                    File outF = entryDestination(destPath, entry.getName());
                    // An archive may hold a file in a subfolder with no entry of its own for that
                    // folder, so the parent folders are made here.
                    outF.getParentFile().mkdirs();

                    FileOutputStream fo = new FileOutputStream(outF);
                    try {
                        // The size is cast to int, so the copy loop assumes entries below 2 GiB; a
                        // larger size wraps and may become zero or negative, which skips the copy
                        // and leaves an empty file.
                        int size = (int) entry.getSize();

                        // Transfer bytes from the archive into the buffer
                        if (entry.hasStream() && size > 0) {
                            int copied = 0;
                            while(copied < size) {
                                // Exits operation if CancelAll7zTasks() has been invoked
                                if (state.cancelled) {
                                    // Closes and nulls the stream before deleting it, so the
                                    // finally block does not close it twice and the delete is not
                                    // blocked by an open handle.
                                    fo.close();
                                    fo = null;

                                    // Delete partially extracted file
                                    outF.delete();

                                    return RESULT_CANCELLED;
                                } // end if
                                
                                // Never asks for more than remains in the entry, so a read cannot
                                // run into the next entry's data. For example, with size = 10000,
                                // the first chunk is 8192 bytes and the second is 1808.
                                int cnt = Math.min(size - copied, buffer.length);
                                // Fill the byte array 'buffer' with data, block by block
                                int read = file.read(buffer, 0, cnt);
                                // A short stream is turned into an error instead of looping
                                // forever, because read() returns -1 at the end of the entry.
                                if (read <= 0) {
                                    throw new IOException("Reached end of entry " + entry.getName() +
                                            " after " + copied + " bytes, expected: " + size);
                                }
                                copied += read;

                                // Write the bytes just read to the output file
                                fo.write(buffer, 0, read);
                            } // end while
                        } // end if
                    } // end try
                    finally {
                        // Close the file stream manually
                        if (fo != null) {
                            fo.close();
                        } // end if
                    } // end inner finally
                } // end if
            } // end for
        } // end try

        finally {
            file.close();
        } // end outer finally

        return RESULT_SUCCESS;
    }

    /**
     * Resolves an archive entry name against the destination directory path and
     * makes sure the result lies within that directory.
     */
    private static File entryDestination(String destPath, String entryName) throws IOException {
        // Joins the raw strings, so destPath must end with "/" here; extractEntries appends it
        // before calling. A name like "../x" resolves outside the base and is rejected before any
        // file or directory is created.
        File target = new File(destPath + entryName);
        String base = new File(destPath).getCanonicalPath();
        String path = target.getCanonicalPath();
        // The separator is appended so that a sibling such as "/data/out2" does not pass as being
        // inside "/data/out"; a canonical root path already ends with the separator.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // The base itself is accepted so that an entry naming the destination directory resolves
        // to it instead of failing.
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Entry " + entryName + " is outside of the destination directory");
        }
        return target;
    }

    /**
     * Creates a 7z archive file from a specified Map object, using the <b>LZMA2</b>
     * algorithm, in which each key-value entry is the relative path followed by the
     * absolute path of the source to add to the archive.
     *
     * @param ba The <i>Me</i> object containing your <b>B4A</b> events.
     * @param Entries A Map object with String keys representing the relative path of entries (e.g. <b>Subfolder1/</b>, <b>File5.txt</b>) inside the archive,
     * along with corresponding String values representing the absolute path of the source to archive (i.e. on the file system).
     * @param ArchivePath The output archive file path.
     * @param Preset The LZMA preset level, which can be between 0 and 6.
     * @param EventPrefix The event name prefix of the <b>7zresult</b> and <b>7zprogression</b> events.
     * A <b>Preset</b> out of range, i.e. not between 0 and 6, ends with <b>Archiver7z.RESULT_ERROR</b>.
     */
    public void CompressTo7z(final BA ba, final Map Entries, final String ArchivePath, final int Preset, final String EventPrefix)  {

        // Initialize task state
        state.reset();

        final Runnable task = new Runnable() {
            @Override
            public final void run() {
                try {
                    // A bad preset's IllegalArgumentException is caught with the I/O errors, so
                    // the caller gets RESULT_ERROR and the result event.
                    state.resultCode = compressEntries(ba, Entries, ArchivePath, Preset, EventPrefix);
                } // end try
                catch (IOException | IllegalArgumentException e) {
                    state.resultCode = Archiver7z.RESULT_ERROR;
                    state.errorMessage = e.toString();
                    BA.printException(e, true);
                } // end catch

                // Reset the password
                passwordBytes = null;

                // Calls the "7zresult" event with two args
                if (EventPrefix.length() > 0) {
                    ba.raiseEvent2(this, false, EventPrefix.toLowerCase(BA.cul) + "_7zresult", false, state.resultCode, state.errorMessage);
                } // end if
            } // end run
        }; // end Runnable job

        // Run the task
        final int TaskID = (int) System.currentTimeMillis();
        BA.submitRunnable(task, this, TaskID);

        // Run mode : synchronous
        if (executionMode == EXECMODE_SYNCHRONOUS) {
            while (BA.isTaskRunning(this, TaskID)) {
                Common.DoEvents();
            }
        } // end if
    }
    
    /**
     * Creates a 7z archive file from a specified Map object, using the <b>LZMA2</b>
     * algorithm, in which each key-value entry is the relative path followed by the
     * absolute path of the source to add to the archive.
     *
     * @param ba A B4A object reference containing a <b>7zprogression</b> event.
     * @param entries A Map object with String keys representing the relative path of entries (e.g. <b>Subfolder1/</b>, <b>File5.txt</b>) inside the archive,
     * along with corresponding String values representing the absolute path of the source to archive (i.e. on the file system).
     * @param archivePath The output archive file path.
     * @param preset The LZMA preset level, which can be between 0 and 6.
     * @param eventPrefix The event name prefix to call on compression
     *                   (i.e. this event name <b>MUST</b> be <code>eventPrefix_7zprogression</code> in
     *                   B4A).
     * 
     * @return The result code once the process ends (0 success, 2 cancelled).
     * 
     * @throws IOException Any exception thrown during the process.
     * @throws IllegalArgumentException If the <b>preset</b> parameter is out of range, i.e. it is not between 0 and 6.
     */
    private final byte compressEntries(BA ba, Map entries, String archivePath, int preset, String eventPrefix) throws IOException {

        // The range check runs inside the task before the output file is created, so a bad preset
        // leaves no archive behind.
        if (preset < 0 || preset > 6) {
            throw new IllegalArgumentException("Preset is out of range. It must be between 0 and 6.");
        } // end if

        LZMA2Options options = new LZMA2Options();
        // Preset 0 stores the data uncompressed; other presets go through setPreset(preset).
        if (preset == 0) {
            // Preset 0 is handled as a special case
            options.setMode(LZMA2Options.MODE_UNCOMPRESSED);
        } // end if
        else {
            // Applies the specified preset
            options.setPreset(preset);
        } // end else
                
        // Name of the progression event raised for each entry, or null when no prefix is given.
        String eventName = null;
        if (eventPrefix.length() > 0) {
            eventName = eventPrefix.toLowerCase(BA.cul) + "_7zprogression";
        } // end if

        // Exit the operation if CancelAll7zTasks() has been invoked
        if (state.cancelled) {
            return RESULT_CANCELLED;
        }
        
        // Create a buffer for IO
        final int buffersize = 8192;
        byte[] buffer = new byte[buffersize];

        // Create the 7z output file at the archive path
        SevenZOutputFile file = new SevenZOutputFile(new File(archivePath));
        
        // Directory paths met while adding entries; true means a directory entry
        // still has to be added for that path
        HashMap<String, Boolean> pendingDirs = new HashMap<String, Boolean>();
        
        try {
            
            // Set the LZMA2 content method
            file.setContentMethods(Arrays.asList(new SevenZMethodConfiguration(SevenZMethod.LZMA2, options)));

            // Write all entries into the archive
            for (int i = 0, t = entries.getSize(); i < t; i++) {
                // Exit the operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    return RESULT_CANCELLED;
                }

                // Relative path of the entry inside the archive
                String entryName = (String)entries.GetKeyAt(i);
                
                // Create a new archive entry from the source file given by the absolute path value
                File inF = new File((String)entries.GetValueAt(i));
                // The entry takes its metadata from the source file but is stored under the map
                // key, so archive names are independent of the source paths.
                SevenZArchiveEntry entry = file.createArchiveEntry(inF, entryName);

                // Calls progression event for each added entry
                if (eventName != null) {
                    ba.raiseEvent2(this, false, eventName, false, Archiver7z.OPERATION_COMPRESS, new SevenZInfo(entry));
                } // end if
                
                file.putArchiveEntry(entry);

                // Mark a directory added explicitly so that no extra entry is created for it
                if (inF.isDirectory()) {
                  // A directory given explicitly is marked false, so the final loop will not add
                  // it a second time. put overwrites an earlier true from a child file. A trailing
                  // slash is dropped, as a child file's parent path has none.
                  pendingDirs.put(entryName.endsWith("/") ? entryName.substring(0, entryName.length() - 1) : entryName, false);
                } // end if
                else {
                    // Adds the parent folder of the current entry to the hash map, if it does not already exist
                    int slashpos = entryName.lastIndexOf(File.separatorChar);
                    // A position of 0 or -1 means a top-level name with no parent directory to
                    // record.
                    if (slashpos > 0) {
                        String dirPath = entryName.substring(0, slashpos);
                        // containsKey keeps an explicit false mark from being turned back to true
                        // by a later file in the same folder.
                        if (!pendingDirs.containsKey(dirPath)) {
                            pendingDirs.put(dirPath, true);
                        } // end if
                    } // end if
                } // end else

                // Directories and paths that do not exist pass through with no content, but their
                // entry is still closed below.
                if (inF.isFile()) {
                    // Make a file input stream from the absolute value argument
                    FileInputStream fi = new FileInputStream(inF);
                    try {
                        // Like extraction, the copy assumes sources below 2 GiB; a larger length
                        // wraps when cast to int.
                        int length = (int) inF.length();
                        // Compress bytes from the input stream into the buffer
                        if (length > 0) {
                            int copied = 0;
                            while(copied < length) {
                                // Exit the operation if CancelAll7zTasks() has been invoked
                                if (state.cancelled) {
                                    // Nulled after closing so that the finally block does not
                                    // close it a second time.
                                    fi.close();
                                    fi = null;
                                    return RESULT_CANCELLED;
                                }

                                int cnt = Math.min(length - copied, buffer.length);
                                int read = fi.read(buffer, 0, cnt);
                                // A file that shrinks during reading is reported as an error
                                // instead of producing a truncated entry.
                                if (read <= 0) {
                                    throw new IOException("Reached end of file " + entries.GetValueAt(i) + " after " + copied + " bytes, expected: " + length);
                                }
                                copied += read;

                                // Write the byte array contents from buffer into the archive
                                file.write(buffer, 0, read);
                            } // end while
                        } // end if
                    } // end try
                    finally {
                        // Close the file input stream manually
                        if (fi != null) {
                            fi.close();
                        } // end if
                    }
                } // end if

                file.closeArchiveEntry();
            } // end for
            
            // Add all necessary directory entries to the archive
            for (java.util.Map.Entry<String, Boolean> entry : pendingDirs.entrySet()) {
                // Exit the operation if CancelAll7zTasks() has been invoked
                if (state.cancelled) {
                    return RESULT_CANCELLED;
                }

                // Only implied parent directories with no explicit entry are added, at the end of
                // the archive. HashMap order makes their order in the archive unspecified.
                if (entry.getValue()) {
                    String dirPath = entry.getKey();

                    // The File exists only to supply metadata and is relative to the process
                    // working directory. setDirectory marks it as a directory whatever that file
                    // is.
                    SevenZArchiveEntry archiveEntry = file.createArchiveEntry(new File(dirPath), dirPath);
                    archiveEntry.setDirectory(true);

                    // Calls progression event for each added entry
                    if (eventName != null) {
                        ba.raiseEvent2(this, false, eventName, false, Archiver7z.OPERATION_COMPRESS, new SevenZInfo(archiveEntry));
                    } // end if

                    file.putArchiveEntry(archiveEntry);
                    file.closeArchiveEntry();
                } // end if
            } // end for
            
            // finish writes the archive headers. On the cancel returns and on errors, close() in the
            // finally block runs finish itself, so the archive keeps the entries written so far.
            file.finish();
        } // end try

        finally {
            file.close();
        } // end finally

        return RESULT_SUCCESS;
    }
    
    /**
     * Cancels all currently running 7z tasks for this Archiver7z instance using an internal flag in
     * the TaskState object. The result code becomes <b>Archiver7z.RESULT_CANCELLED</b>
     * (i.e. <b>2</b>), and the flag is reset when the next operation starts.
     */
    public void CancelAll7zTasks() {
      // The flag is shared by the running task and is only read between entries and chunks, so a
      // cancel takes effect at the next check, not at once. The next call to reset clears it.
      state.cancelled = true;
    }

    // ******************************************
    // INTERNAL CLASS FOR THREADS
    // ******************************************

    /**
     * Private class for holding the state of this Archiver7z instance for any extraction or
     * compression tasks.
     */
    private final class TaskState {
        /** Flag that can be set at any time by the
         * {@link b4a.flm.archiver7z.Archiver7z#CancelAll7zTasks CancelAll7zTasks} method. */
        boolean cancelled;

        /** Result code of the executed operation,
         * <b>0</b> if it ended successfully, or one of the
         * other possible codes defined in this class. */
        byte resultCode;
        
        /** The last error that occurred during execution. */
        String errorMessage;
        
        /**
         * Resets the state variables to their initial values
         * before a new operation.
         */
        final void reset() {
            cancelled = false;
            // Until the operation sets another code, the state reads as working, which is what the
            // asynchronous caller polls.
            resultCode = Archiver7z.RESULT_WORKING;
            // The error message is an empty string, not null, so the result event always gets a
            // String.
            errorMessage = "";
        }
    }



    // ******************************************
    // B4A-BRIDGE UTILITY CLASS : SEVENZINFO
    // ******************************************

    /**
     * Wraps a SevenZArchiveEntry object, exposing key information on a
     * specified entry (name, size, CRC, last modification, compression method,
     * whether the entry is a directory) to B4A implementations.
     */
    @BA.ShortName("Archiver7zInfo")
    public class SevenZInfo {

        private String fileName;
        private long uncompressedSize;
        private long crc;
        private long lastModified;

        private boolean directory;
        private String compressionMethod;

        /**
         * Creates a new Archiver7z information object from the specified SevenZArchiveEntry argument.
         */
        SevenZInfo(SevenZArchiveEntry entry) {
            fileName = entry.getName();
            if (entry.getHasCrc()) {
                crc = entry.getCrcValue();
            } else {
                // 0 stands for both no CRC and a real CRC of 0; getHasCrc was the only way to tell
                // them apart.
                crc = 0;
            } // end else
            uncompressedSize = entry.getSize();
            if (entry.getHasLastModifiedDate()) {
                lastModified = entry.getLastModifiedDate().getTime();
            } else {
                lastModified = 0;
            } // end else
            directory = entry.isDirectory();
            if (entry.getContentMethods() != null) {
                // Only the first content method is reported. An entry can carry a chain of
                // methods, such as AES followed by LZMA2.
                compressionMethod = entry.getContentMethods().iterator().next().getMethod().toString();
            } // end if
            else {
                compressionMethod = "?";
            } // end else
        }

        /** Returns the file name for this 7z information object. */
        public String getFileName() {
            return fileName;
        }

        /** Returns a boolean value that shows if this 7z information object is a directory or a file. */
        public boolean getIsDirectory() {
            return directory;
        }

        /** Returns the size of this 7z information object as a long count of bytes. */
        public long getUncompressedSize() {
            return uncompressedSize;
        }

        /** Returns the compression method used for this 7z information object, or "?" if unknown. */
        public String getCompressionMethod() {
            return compressionMethod;
        }

        /** Gets the CRC32 code for this Archiver7z information object, or 0 if there is none. */
        public long getCRC32() {
            return crc;
        }

        /**
         * Gets the date of last modification for this 7z information object, in milliseconds
         * since the epoch, or 0 if the entry has no such date.
         */
        public long getLastModFileTime() {
            return lastModified;
        }
    }
}
