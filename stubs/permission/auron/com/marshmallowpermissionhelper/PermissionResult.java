// Stand-in for the marshmallow permission helper's PermissionResult (com.auron:permission-manage, not
// served): the outcome of ActivityManagePermission.askCompactPermissions.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {

    /** Every asked permission is granted. */
    void permissionGranted();

    /** At least one permission was refused, and the system may still ask again. */
    void permissionDenied();

    /** At least one permission was refused with "don't ask again"; only the app settings can grant it now. */
    void permissionForeverDenied();
}
