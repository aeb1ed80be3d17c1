// Stand-ins for the host hooks that PaycardPlugin hands to the Ingo SDK stand-in (the first
// commit holds no such classes, and the SDK they plug into is not served).
package ingo

class IngoSdkDelegate
class IngoSdkListener
class IngoSdkProvider
class IngoSdkHandler
