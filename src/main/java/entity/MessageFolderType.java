package entity;

/**
 * A message folder; the api name is the folder parameter of the messages request.
 */
public enum MessageFolderType {
    INCOME("income"),
    OUTCOME("outcome");

    private final String apiName;

    MessageFolderType(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
