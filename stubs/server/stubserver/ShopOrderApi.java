package stubserver;

public class ShopOrderApi {
    public static void register(StubServer s) {
    }
}
