// Stand-in for the sylavio Retrofit library's Amir_ResponseBody, written for this project from its
// callers (retrofit_string): the text of a response body, read off the main thread.
package sylavio.retrofit;

public class Amir_ResponseBody {
    private final String text;

    Amir_ResponseBody(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }
}
