// Stand-in for the GMS measurement consent type (not served here).
package measurement;

public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA }
