// A stand-in for the game engine's runtime: the HTTP callback interface. Nothing in this game makes a request.
package com.RenveRex.DangerBots;

interface c_IOnHttpRequestComplete{
}
