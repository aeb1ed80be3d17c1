/*
 * Stand-in for the mini-apps the app's server hosts before sign-in: the common bundle
 * (/app/main/assets/common.maff, unpacked by the app into its "common" folder) and the sign-in
 * mini-app (/app/main/assets/authapp.maff, EndpointConfig's "authapp"), as .maff zips. The sign-in
 * page is a plain stand-in: a user ID and password form whose script does what the app's Cordova
 * plugins offer a sign-in page: it fires APPRENDERED (Event), fills in the saved user ID
 * (Auth.getUserID), looks the user up (Auth.fetchUser) and hands that user to the app (Auth.setUser),
 * posts the SiteMinder form to the user's authServerURL + fccURI and hands the answered ServerSession
 * to the app (Auth.setServerSession), then the user ID it keeps (Auth.saveUserID);
 * an empty field or a refused sign-in shows the server's message on the page.
 */
package standin

import stubs.server.StandInServer
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AuthMiniApp {

    const val AUTH_APP_PATH = "/app/main/assets/authapp.maff"
    const val COMMON_PATH = "/app/main/assets/common.maff"

    const val INDEX_HTML = """<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>Sign in</title>
<link rel="stylesheet" href="../common/common.css">
<script src="../cordova/cordova.js"></script>
</head>
<body>
<h1>Sign in</h1>
<form id="signIn">
<label for="userId">User ID</label>
<input id="userId" name="userId" autocomplete="username">
<label for="password">Password</label>
<input id="password" name="password" type="password" autocomplete="current-password">
<p id="error" role="alert"></p>
<button type="submit">Sign in</button>
</form>
<script>
document.addEventListener('deviceready', function () {
  var exec = cordova.exec;
  var form = document.getElementById('signIn');
  var error = document.getElementById('error');
  function show(message) { error.textContent = message; }
  exec(null, null, 'Event', 'fireEvent', [{Event: {APPRENDERED: {}, type: 'APPRENDERED'}}]);
  exec(function (id) { form.userId.value = id; }, null, 'Auth', 'getUserID', []);
  form.addEventListener('submit', function (e) {
    e.preventDefault();
    var id = form.userId.value, password = form.password.value;
    if (!id || !password) { show('Enter your user ID and password.'); return; }
    exec(function (user) {
      exec(null, null, 'Auth', 'setUser', [user]);
      var pwd = user.user.ADPSiteMinder.PWD;
      var xhr = new XMLHttpRequest();
      xhr.open('POST', pwd.authServerURL + pwd.fccURI);
      xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
      xhr.onload = function () {
        var answer = JSON.parse(xhr.responseText);
        if (xhr.status !== 200) { show(answer.ErrorDescription); return; }
        exec(function () { exec(null, null, 'Auth', 'saveUserID', [id]); }, function () { show('Sign-in failed.'); },
          'Auth', 'setServerSession', [answer]);
      };
      xhr.send('USER=' + encodeURIComponent(id) + '&password=' + encodeURIComponent(password) +
        '&TARGET=' + encodeURIComponent(pwd.apiServerURL + '/auth/v1/serverSession'));
    }, show, 'Auth', 'fetchUser', [id]);
  });
}, false);
</script>
</body>
</html>
"""

    const val COMMON_CSS = """body { font-family: sans-serif; margin: 24px; color: #202020; background: #ffffff; }
label, input, button { display: block; width: 100%; margin-top: 8px; }
#error { color: #b00020; }
"""

    /** Puts both bundles on [server] (served with ETags like every stored resource). */
    fun mount(server: StandInServer) {
        server.putMaff(AUTH_APP_PATH, zip("authapp", mapOf("index.html" to INDEX_HTML)))
        server.putMaff(COMMON_PATH, zip("common", mapOf("common.css" to COMMON_CSS)))
    }

    /** A .maff: the files under one top folder (the app strips that folder when it unzips). */
    fun zip(folder: String, files: Map<String, String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            files.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry("$folder/$name"))
                zip.write(text.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }
}
