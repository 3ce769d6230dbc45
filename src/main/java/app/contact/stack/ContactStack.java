/*
 * Holds a path of contact entries, root first and current last; pushing an entry already on the
 * path cuts the path back to that entry.
 */
package app.contact.stack;

import com.briletec.model.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactStack {
    private List<BaseContactEntity> contacts;

    public ContactStack(BaseContactEntity contactEntity) {
        this.contacts = new ArrayList<>();
        contacts.clear();
        contacts.add(contactEntity);
    }

    public void pushContact(BaseContactEntity contactEntity) {
        // indexOf uses equals, so an equal entry counts as already on the path; for example, path
        // A, B, C with B pushed leaves A, B.
        int index = contacts.indexOf(contactEntity);
        if (index != -1) {
            // already on the path: cut everything after it
            contacts = contacts.subList(0, index + 1);
        } else {
            contacts.add(contactEntity);
        }
    }

    /**
     * Throws if the path is empty, which can only happen after pop has removed the root.
     */
    public BaseContactEntity peekLast() {
        return contacts.get(contacts.size() - 1);
    }

    public List<BaseContactEntity> getContacts() {
        return contacts;
    }

    /**
     * Throws on an empty path.
     */
    public void pop() {
        contacts.remove(contacts.size() - 1);
    }

    public void addContact(BaseContactEntity contactEntity){
        contacts.add(contactEntity);
    }
}
