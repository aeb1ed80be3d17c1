package dosh.core

/**
 * Builds the SDK's GraphQL and CAE URLs from the SDK's base URL setting ([baseUrl], the system
 * property `poweredby.url` when set), the environment, the partner type and the app's id.
 */
object SDKUrlFactory {

    var baseUrl: String = System.getProperty("poweredby.url") ?: ""

    private fun root(environment: Environment) = "${baseUrl.trimEnd('/')}/${environment.pathName}"

    /**
     * The GraphQL base URL; the Apollo clients add the partner's or the endpoint's path.
     */
    fun getGQLEndpointUrl(applicationId: ApplicationId, environment: Environment, partnerType: PartnerType): String =
        "${root(environment)}/graphql/"

    fun getCAEEndpointUrl(applicationId: ApplicationId, environment: Environment, partnerType: PartnerType): String =
        "${root(environment)}/cae/${partnerType.getPath()}/${applicationId.id}/batch"
}
