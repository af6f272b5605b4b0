/*
 * Stand-in for the NetEase IM demo's demo.contact.ContactHelper, which customizes the UI kit's contact
 * list. The stand-in kit has no contact list to customize.
 */
package demo.contact;

public class ContactHelper {

    public static void init() {
    }
}
