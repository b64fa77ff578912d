// Stand-in backend (the app's servers can't be had): the actor's media library (videos and audio) and its privacy.
package standin;

public class Media {
    private final Backend backend;

    Media(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
