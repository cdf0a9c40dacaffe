// Stand-in for the prompt server behind the app's PromptRepository (Retrofit; base URL the setting
// `prompt_server_url`): serves the prompts JSON files of one folder by the path asked
// (`GET /prompts-en.json?alt=media` → the folder's prompts-en.json), 404 for a file it lacks, and logs
// each request ("GET /prompts-en.json") in `requests`. Start: `PromptServer.start(port, dir)`
// (port 0 picks a free port; `url()` gives the base URL), data folder `stubs/servers/prompts`.
package servers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PromptServer extends LocalServer {
    private PromptServer(int port, File dir) throws IOException {
        super(port);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            requests.add(exchange.getRequestMethod() + " /" + name);
            File file = new File(dir, name);
            boolean found = !name.isEmpty() && !name.contains("/") && !name.contains("..") && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath())
                    : ("{\"error\":\"no file " + name + "\"}").getBytes(StandardCharsets.UTF_8);
            send(exchange, found ? 200 : 404, body);
        });
        server.start();
    }

    public static PromptServer start(int port, File dir) throws IOException {
        return new PromptServer(port, dir);
    }
}
