// Stand-in backend (the app's servers can't be had): paid plans, promo codes and the subscription.
package standin;

public class Plans {
    private final Backend backend;

    Plans(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
