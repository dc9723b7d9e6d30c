/*
 * Writes the data to a temporary file, starts the server script on it in a child JVM, and copies
 * the child's merged output, line by line, into the shared lines list on a daemon thread. The
 * constructor returns only after the server prints its listening line, so callers can connect at
 * once. close() kills the process and waits for it to exit.
 */
package ixveria.tnpscthozhan;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs stubs/server/ExamPrepServer.java, the stand-in for the app's server, as its own process on
 * port 443 with the given data, and collects the lines it prints.
 */
class StubServer implements AutoCloseable {
    final List<String> lines = new CopyOnWriteArrayList<>();
    private final Process process;

    StubServer(String data) throws Exception {
        File file = File.createTempFile("examprep", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // Uses the running JVM's own java binary and passes this JVM's trust store and password,
        // which the server loads as its key store. The paths are relative, so the working
        // directory must be the project root.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ExamPrepServer.java",
                file.getPath(), System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword")).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // the process has ended
            }
        });
        reader.setDaemon(true);
        reader.start();
        awaitLine("listening");
    }

    /**
     * Waits up to 30 s for a printed line that starts with the prefix.
     */
    String awaitLine(String prefix) throws InterruptedException {
        // 300 rounds of 100 ms give the 30 s limit.
        for (int i = 0; i < 300; i++) {
            for (String line : lines) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            // Lines are checked before liveness and the first round is spared, so lines printed
            // just before the process ended can still be found.
            if (!process.isAlive() && i > 0) {
                throw new IllegalStateException("the server stopped: " + lines);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no line " + prefix + " in " + lines);
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
