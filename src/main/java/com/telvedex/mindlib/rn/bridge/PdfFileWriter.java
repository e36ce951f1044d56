/*
 * Writes PDF output in two ways that avoid publishing a partly written result. writePdfFile
 * streams into a temporary .part file in the target directory, syncs it to disk and renames it to
 * a unique name, and a finally block deletes any leftover temporary file. writeTransactionally
 * streams into a caller-supplied target and calls commit only after the stream has closed without
 * error; any throwable calls abort and is rethrown.
 */
package com.telvedex.mindlib.rn.bridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

final class PdfFileWriter {
    interface PdfStreamWriter {
        void writeTo(OutputStream output) throws Exception;
    }

    interface PdfOutputTarget {
        OutputStream open() throws Exception;

        void commit() throws Exception;

        void abort();
    }

    static File writePdfFile(File directory, String fileName, PdfStreamWriter writer) throws Exception {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("PDF_DIRECTORY_UNAVAILABLE");
        }
        // Rejecting path separators keeps the output name inside the given directory.
        if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0) {
            throw new IOException("PDF_FILENAME_INVALID");
        }
        File temporaryFile = File.createTempFile("illu-pdf-", ".part", directory);
        // A random UUID suffix makes the name unique, so an existing PDF with the same name is
        // never overwritten and the exists check normally passes.
        File file = new File(directory, fileName + "-" + UUID.randomUUID().toString() + ".pdf");
        try {
            try (FileOutputStream output = new FileOutputStream(temporaryFile)) {
                writer.writeTo(output);
                output.getFD().sync();
            }
            if (file.exists() || !temporaryFile.renameTo(file)) {
                throw new IOException("PDF_OUTPUT_COMMIT_FAILED");
            }
            return file;
        } finally {
            if (temporaryFile.exists()) {
                temporaryFile.delete();
            }
        }
    }

    static void writeTransactionally(PdfOutputTarget target, PdfStreamWriter writer) throws Exception {
        try {
            try (OutputStream output = target.open()) {
                if (output == null) {
                    throw new IOException("PDF_OUTPUT_UNAVAILABLE");
                }
                writer.writeTo(output);
            }
            target.commit();
        } catch (Throwable throwable) {
            target.abort();
            throw throwable;
        }
    }
}
