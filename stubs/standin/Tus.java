// Stand-in backend (the app's servers can't be had): the tus 1.0 upload endpoints the app's UploadService/UploadService2 speak to.
package standin;

public class Tus {
    private final Backend backend;

    Tus(Backend backend) {
        this.backend = backend;
    }

    void register() {
    }
}
