package stubserver;

public class BookApi {
    public static void register(StubServer s) {
    }
}
