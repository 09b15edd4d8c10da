/*
 * Part of the SDK server stand-in (see SdkServer): the role service and customer service (issues
 * and replies kept per user; notices and FAQs from sdk-server.json).
 */
package stubs;

final class FeedbackServices {
    private FeedbackServices() {
    }

    static void register(SdkServer server) {
        // written with the user center
    }
}
