/*
 * Holds the text of one quote, which stays null until setBody is called.
 */
package Bean;

public class QuotesBean {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
