package eltabex.domain.boundcond.surf;

/** The base of all surface descriptions. */
public abstract class SurfDesc {
}
