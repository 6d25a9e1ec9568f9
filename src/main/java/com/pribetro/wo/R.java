package com.pribetro.wo;

public final class R {
}
