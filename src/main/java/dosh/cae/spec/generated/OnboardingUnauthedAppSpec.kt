package dosh.cae.spec.generated

/**
 * CAE screens seen before the user is signed in.
 */
object OnboardingUnauthedAppSpec {
    class UnauthenticatedBrandDetailsScreen : CAESpecEvent("UnauthenticatedBrandDetailsScreen")
    class UnauthenticatedCollectionContentFeedScreen : CAESpecEvent("UnauthenticatedCollectionContentFeedScreen")
    class UnauthenticatedDetailContentFeedScreen : CAESpecEvent("UnauthenticatedDetailContentFeedScreen")
}
