package stubserver;

public class MeApi {
    public static void register(StubServer s) {
    }
}
