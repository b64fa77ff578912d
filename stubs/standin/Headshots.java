// Stand-in backend (the app's servers can't be had): the actor's headshots.
package standin;

public class Headshots {
    private final Backend backend;

    Headshots(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
