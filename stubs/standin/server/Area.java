/*
 * register gets the server, whose on takes an HTTP method, a path and a handler of one Call.
 */
package standin.server;

/**
 * One group of endpoints of the stand-in server (start and content, accounts, money, ...). Each
 * area lives in its own file and registers its handlers with {@link StandInServer#on}; the server
 * lists the areas it starts with in {@link StandInServer#areas()}.
 */
public interface Area {

    void register(StandInServer server);
}
