package standin.server;

/**
 * Answers one request of the stand-in server. An exception it throws becomes a 500 answer.
 */
public interface Handler {

    void handle(Call call) throws Exception;
}
