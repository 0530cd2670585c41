// Stands in for the consent SDK's ConsentInformation.ConsentStatus.
package consent;

public enum ConsentStatus {
    NOT_REQUIRED, REQUIRED, OBTAINED
}
