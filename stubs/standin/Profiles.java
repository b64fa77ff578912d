// Stand-in backend (the app's servers can't be had): the actor's profile, rosters/representation, skills, contact methods and breakdown-alert settings.
package standin;

public class Profiles {
    private final Backend backend;

    Profiles(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
