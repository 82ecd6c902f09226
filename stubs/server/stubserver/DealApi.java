package stubserver;

public class DealApi {
    public static void register(StubServer s) {
    }
}
