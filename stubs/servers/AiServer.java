// Stand-in for the AI model backend the chat talks to (base URL the setting `ai_server_url`):
// `POST /chat` takes the app's RequestModel JSON (model, data, image1/image2 as Base64, messages) and
// answers a ResponseModel (`data.choices[0].message.content`) computed from what it got: the question's
// words, the number of messages in the conversation and, for an image, its size. Each request body is
// kept in `requests`. Start: `AiServer.start(port)` (port 0 picks a free port; `url()` gives the base URL).
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class AiServer extends LocalServer {
    private final Gson gson = new Gson();

    private AiServer(int port) throws IOException {
        super(port);
        server.createContext("/chat", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(body);
            int code = 200;
            String answer;
            try {
                answer = gson.toJson(reply(gson.fromJson(body, JsonObject.class)));
            } catch (RuntimeException e) {
                code = 400;
                answer = "{\"error\":\"bad request\"}";
            }
            send(exchange, code, answer.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public static AiServer start(int port) throws IOException {
        return new AiServer(port);
    }

    private JsonObject reply(JsonObject request) {
        String model = request.get("model").getAsString();
        String question = request.get("data").getAsString().trim();
        JsonArray history = request.has("messages") && request.get("messages").isJsonArray()
                ? request.getAsJsonArray("messages") : new JsonArray();
        String[] words = question.isEmpty() ? new String[0] : question.split("\\s+");
        StringBuilder text = new StringBuilder("You asked: \"").append(question).append("\" (")
                .append(words.length).append(words.length == 1 ? " word" : " words").append(", message ")
                .append(history.size()).append(" of this chat).");
        for (String key : new String[] {"image1", "image2"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                text.append(' ').append(describeImage(Base64.getDecoder().decode(request.get(key).getAsString())));
            }
        }
        String content = text.toString();
        int replyWords = content.split("\\s+").length;
        JsonObject message = new JsonObject();
        message.addProperty("content", content);
        message.addProperty("role", "assistant");
        JsonObject choice = new JsonObject();
        choice.addProperty("finish_reason", "stop");
        choice.addProperty("index", 0);
        choice.add("message", message);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject usage = new JsonObject();
        usage.addProperty("prompt_tokens", words.length);
        usage.addProperty("completion_tokens", replyWords);
        usage.addProperty("total_tokens", words.length + replyWords);
        JsonObject data = new JsonObject();
        data.add("choices", choices);
        data.addProperty("created", (int) (System.currentTimeMillis() / 1000));
        data.addProperty("id", "chat-" + requests.size());
        data.addProperty("model", model);
        data.addProperty("object", "chat.completion");
        data.addProperty("system_fingerprint", "stand-in");
        data.add("usage", usage);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    private static String describeImage(byte[] bytes) {
        boolean png = bytes.length > 24 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        if (png) {
            ByteBuffer header = ByteBuffer.wrap(bytes, 16, 8);
            return "The image is a " + header.getInt() + "x" + header.getInt() + " PNG of " + bytes.length + " bytes.";
        }
        return "The image has " + bytes.length + " bytes.";
    }
}
