/*
 * Package-private class with only an empty constructor and no members.
 */
package iw.avatar.widget;

final class Placeholder {
    Placeholder() {
    }
}
