package app.plugin.network.model;

/**
 * The gateway of one company: its url and whether it is an old gateway (Basic auth, v2 access
 * path) or a new one (x-api-key).
 */
public class CompanyGateway {

    public String companyId;
    public String gatewayUrl;
    public boolean isOld;

    public CompanyGateway(String companyId, String gatewayUrl, boolean isOld) {
        this.companyId = companyId;
        this.gatewayUrl = gatewayUrl;
        this.isOld = isOld;
    }
}
