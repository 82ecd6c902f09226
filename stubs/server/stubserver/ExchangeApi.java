package stubserver;

public class ExchangeApi {
    public static void register(StubServer s) {
    }
}
